/*
 * Changes student01's phone from personal info. It waits for the current number, opens the change
 * screen, requests and enters an SMS code for the new number and confirms. Returning the change
 * screen's result code to personal info makes it show the new number.
 */
package com.torronex.pudong.compound.ui.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.myselft.AtyPersonalInfo;
import com.torronex.pudong.compound.ui.view.UnderLineEditText;

import org.junit.Test;

public class AtyChangePhoneTest extends AppTestCase {

    @Test
    public void newPhoneWithItsSmsCodeShowsInPersonalInfo() throws Exception {
        loginSeeded("student01", "Study2024");
        AtyPersonalInfo info = start(AtyPersonalInfo.class, null);
        TextView phone = info.findViewById(R.id.tv_user_phone);
        // Waiting for the old number makes sure the profile has loaded before the row is tapped.
        waitFor(() -> "13800000001".equals(phone.getText().toString()));
        info.findViewById(R.id.ll_user_phone).performClick();
        Intent opened = shadowOf(info).getNextStartedActivity();
        AtyChangePhone change = start(AtyChangePhone.class, opened);

        ((UnderLineEditText) change.findViewById(R.id.ut_phone)).setText("13900000008");
        // Cleared so that only a code sent after this point ends the wait below.
        System.clearProperty("backend.sms.13900000008");
        change.findViewById(R.id.tv_code).performClick();
        waitFor(() -> System.getProperty("backend.sms.13900000008") != null);
        ((UnderLineEditText) change.findViewById(R.id.ut_code)).setText(System.getProperty("backend.sms.13900000008"));
        change.findViewById(R.id.btn_options).performClick();

        waitFor(change::isFinishing);
        // Personal info only refreshes once it receives this result.
        shadowOf(info).receiveResult(opened, shadowOf(change).getResultCode(), null);
        waitFor(() -> "13900000008".equals(phone.getText().toString()));
    }
}
