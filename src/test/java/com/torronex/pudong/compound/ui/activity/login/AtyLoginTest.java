package com.torronex.pudong.compound.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;

import org.junit.Test;

public class AtyLoginTest extends AppTestCase {

  @Test
  public void emptyAccountIsRefusedBeforeAnyRequest() {
    AtyLogin activity = start(AtyLogin.class, null);
    activity.findViewById(R.id.btn_login).performClick();

    EditText account = activity.findViewById(R.id.ut_account).findViewById(R.id.et_content);
    assertEquals("请输入账号/账户号", String.valueOf(account.getError()));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
