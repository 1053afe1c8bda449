// Stand-in for the cross-promotion SDK's GdprHelper: consent kept in the app's SharedPreferences, asked in a plain dialog.
package com.veldanix.promotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.veldanix.promotion.Unity3d.BoolResultCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GdprHelper {

    // EU and EEA
    private static final List<String> GDPR_COUNTRIES = Arrays.asList(
            "AT BE BG HR CY CZ DK EE FI FR DE GR HU IE IT LV LT LU MT NL PL PT RO SK SI ES SE IS LI NO".split(" "));
    private static final GdprHelper INSTANCE = new GdprHelper();

    private Activity activity;

    public static GdprHelper getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public GDPROptInStatus IsVeldanixGdprOptin() {
        return GDPROptInStatus.FromValue(activity.getSharedPreferences("veldanix_gdpr", Context.MODE_PRIVATE)
                .getInt("optin", GDPROptInStatus.GDPR_FIRST_LAUNCH.GetValue()));
    }

    public boolean IsVeldanixCountryGdpr() {
        return GDPR_COUNTRIES.contains(Locale.getDefault().getCountry());
    }

    public void SetNotGDPRCountry() {
        store(GDPROptInStatus.NOT_GDPR_COUNTRY);
    }

    public void OpenVeldanixGdprWindow(BoolResultCallback callback) {
        DialogInterface.OnClickListener answer = (dialog, which) -> {
            boolean accepted = which == DialogInterface.BUTTON_POSITIVE;
            store(accepted ? GDPROptInStatus.GDPR_ACCEPTED : GDPROptInStatus.GDPR_REFUSED);
            callback.OnResult(accepted);
        };
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("Allow personalised cross-promotion?")
                .setPositiveButton("Accept", answer)
                .setNegativeButton("Refuse", answer)
                .setCancelable(false)
                .show());
    }

    private void store(GDPROptInStatus status) {
        activity.getSharedPreferences("veldanix_gdpr", Context.MODE_PRIVATE).edit()
                .putInt("optin", status.GetValue()).apply();
    }
}
