package com.galvotor.viewhelpers;

import com.galvotor.R;

/** Labels of the item types (items.z_type_id). */
public class ItemHelper {

    /** The string resource (for Config.t) naming the items of the type: the header of the item list's groups. */
    public static int getTranslationResId(int zTypeId) {
        // Any type not listed here, such as 1 or 5, gets R.string.none.
        switch (zTypeId) {
            case 2:
                return R.string.user_other;
            case 3:
                return R.string.exhibitor_other;
            case 4:
                return R.string.event_other;
            case 6:
                return R.string.meeting_other;
            case 7:
                return R.string.poster_other;
            case 8:
                return R.string.post_note_other;
            default:
                return R.string.none;
        }
    }
}
