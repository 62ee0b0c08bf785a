package com.galvotor.db1.entity;

// A row of notification_settings: the user wants notifications of that type by that delivery
public class NotificationSetting {
    /**
     * There is no enabled flag: setEnabled deletes the row on disable, so a row means enabled.
     */
    public final long id;
    public final String notificationType;
    public final String delivery;

    public NotificationSetting(long id, String notificationType, String delivery) {
        this.id = id;
        this.notificationType = notificationType;
        this.delivery = delivery;
    }
}
