/*
 * Holds the bindable texts, visibilities and states of the account set-up screen and forwards its
 * two button actions to the host through Actions. The constructor fills every label once from
 * Config translations. After that the host drives the screen by calling setSending around a send
 * and onLinkSent when the link has gone out, while the layout reads the observables. Only the SMS
 * checked state decides the channel when sending.
 */
package com.galvotor.viewmodels;

import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.view.View;

import com.galvotor.config.Config;

/**
 * Setting the account up (or resetting its password): a sign-in link sent by e-mail or SMS, or "I know my password".
 */
public class OnboardingSetupAccountViewModel extends ViewModel {
    /**
     * Implemented by the host, which does the sending; the view model only forwards the clicks.
     */
    public interface Actions {
        void sendLink(boolean sms);

        void iKnowMyPassword();
    }

    private final ObservableField<String> title = new ObservableField<>();
    private final ObservableField<String> subtitle = new ObservableField<>();
    private final ObservableField<String> verifyWith = new ObservableField<>();
    private final ObservableField<String> emailBtnLabel = new ObservableField<>();
    private final ObservableField<String> smsBtnLabel = new ObservableField<>();
    private final ObservableField<String> sendLinkBtnLabel = new ObservableField<>();
    private final ObservableField<String> resendLinkBtnLabel = new ObservableField<>();
    private final ObservableField<String> iKnowMyPasswordBtnLabel = new ObservableField<>();
    private final ObservableField<String> iKnowMyPasswordLargeBtnLabel = new ObservableField<>();
    private final ObservableInt titleVisibility = new ObservableInt(View.VISIBLE);
    private final ObservableInt emailBtnVisibility = new ObservableInt(View.VISIBLE);
    private final ObservableInt smsBtnVisibility = new ObservableInt(View.VISIBLE);
    private final ObservableInt bottomButtonsLayoutVisibility = new ObservableInt(View.VISIBLE);
    /**
     * The resend button and the small password button start hidden, and only onLinkSent shows
     * them.
     */
    private final ObservableInt resendLinkBtnVisibility = new ObservableInt(View.GONE);
    private final ObservableInt iKnowMyPasswordBtnVisibility = new ObservableInt(View.GONE);
    private final ObservableInt iKnowMyPasswordLargeBtnVisibility = new ObservableInt(View.VISIBLE);
    /**
     * setSending turns the send button's text gray while sending and black again afterwards.
     */
    private final ObservableInt sendLinkBtnTextColor = new ObservableInt(Color.BLACK);
    /**
     * E-mail starts as the chosen channel; nothing in this class changes either checked state
     * after construction.
     */
    private final ObservableBoolean emailBtnCheckedState = new ObservableBoolean(true);
    private final ObservableBoolean smsBtnCheckedState = new ObservableBoolean(false);
    private final ObservableBoolean sendLinkBtnEnabled = new ObservableBoolean(true);
    /**
     * Kept for the translation that onLinkSent needs after construction.
     */
    private final Config mConfig;
    private final Actions mActions;

    public OnboardingSetupAccountViewModel(Config config, boolean reset, String email, Actions actions) {
        mConfig = config;
        mActions = actions;
        title.set(config.t(reset ? "resources.onboarding.reset_password_title" : "resources.onboarding.setup_account_title"));
        subtitle.set(config.t("resources.onboarding.link_will_be_sent") + " " + email);
        verifyWith.set(config.t("resources.onboarding.verify_with"));
        emailBtnLabel.set(config.t("mapbuzz_auth.email"));
        smsBtnLabel.set(config.t("resources.onboarding.sms"));
        sendLinkBtnLabel.set(config.t("actions.send_link"));
        resendLinkBtnLabel.set(config.t("actions.resend_link"));
        iKnowMyPasswordBtnLabel.set(config.t("actions.i_know_my_password"));
        // Both password buttons share one label; only their visibilities differ.
        iKnowMyPasswordLargeBtnLabel.set(config.t("actions.i_know_my_password"));
        // In reset mode the large button starts hidden, so the check in onLinkSent never shows the
        // small one either: this screen then offers no password button at all.
        if (reset) {
            iKnowMyPasswordLargeBtnVisibility.set(View.GONE);
        }
    }

    public ObservableField<String> getTitle() { return title; }
    public ObservableField<String> getSubtitle() { return subtitle; }
    public ObservableField<String> getVerifyWith() { return verifyWith; }
    public ObservableField<String> getEmailBtnLabel() { return emailBtnLabel; }
    public ObservableField<String> getSmsBtnLabel() { return smsBtnLabel; }
    public ObservableField<String> getSendLinkBtnLabel() { return sendLinkBtnLabel; }
    public ObservableField<String> getResendLinkBtnLabel() { return resendLinkBtnLabel; }
    public ObservableField<String> getIKnowMyPasswordBtnLabel() { return iKnowMyPasswordBtnLabel; }
    public ObservableField<String> getIKnowMyPasswordLargeBtnLabel() { return iKnowMyPasswordLargeBtnLabel; }
    public ObservableInt getTitleVisibility() { return titleVisibility; }
    public ObservableInt getEmailBtnVisibility() { return emailBtnVisibility; }
    public ObservableInt getSmsBtnVisibility() { return smsBtnVisibility; }
    public ObservableInt getBottomButtonsLayoutVisibility() { return bottomButtonsLayoutVisibility; }
    public ObservableInt getResendLinkBtnVisibility() { return resendLinkBtnVisibility; }
    public ObservableInt getIKnowMyPasswordBtnVisibility() { return iKnowMyPasswordBtnVisibility; }
    public ObservableInt getIKnowMyPasswordLargeBtnVisibility() { return iKnowMyPasswordLargeBtnVisibility; }
    public ObservableInt getSendLinkBtnTextColor() { return sendLinkBtnTextColor; }
    public ObservableBoolean getEmailBtnCheckedState() { return emailBtnCheckedState; }
    public ObservableBoolean getSmsBtnCheckedState() { return smsBtnCheckedState; }
    public ObservableBoolean getSendLinkBtnEnabled() { return sendLinkBtnEnabled; }

    public void sendLink() {
        // true sends the link by SMS, false by e-mail.
        mActions.sendLink(smsBtnCheckedState.get());
    }

    public void iKnowMyPassword() {
        mActions.iKnowMyPassword();
    }

    /**
     * The host should call this with true before the request and with false when it ends, success
     * or failure, or the button stays disabled.
     */
    public void setSending(boolean sending) {
        sendLinkBtnEnabled.set(!sending);
        sendLinkBtnTextColor.set(sending ? Color.GRAY : Color.BLACK);
    }

    // The link went out: it may be sent again; the small "I know my password" replaces the large one
    public void onLinkSent(String sentTo) {
        // Replaces the "will be sent" subtitle with the "sent" one, followed by whatever address
        // the host passes.
        subtitle.set(mConfig.t("resources.onboarding.link_sent") + " " + sentTo);
        resendLinkBtnVisibility.set(View.VISIBLE);
        // Because of this check, a second call, e.g. after a resend, leaves the password buttons
        // as they are.
        if (iKnowMyPasswordLargeBtnVisibility.get() == View.VISIBLE) {
            iKnowMyPasswordLargeBtnVisibility.set(View.GONE);
            iKnowMyPasswordBtnVisibility.set(View.VISIBLE);
        }
    }
}
