package com.torronex.pudong.compound.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.torronex.UserSession;
import com.torronex.pudong.compound.AppTestCase;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.AtyHomePagerNew;
import com.torronex.pudong.compound.ui.view.UnderLineEditText;

import org.junit.Test;

public class AtyLoginTest extends AppTestCase {

  @Test
  public void rightPasswordOpensHomeAndStoresTheLogin() throws Exception {
    AtyLogin activity = start(AtyLogin.class, null);
    ((UnderLineEditText) activity.findViewById(R.id.ut_account)).setText("student01");
    ((UnderLineEditText) activity.findViewById(R.id.ut_password)).setText("Study2024");
    activity.findViewById(R.id.btn_login).performClick();

    waitFor(() -> activity.isFinishing());
    assertEquals(AtyHomePagerNew.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertEquals("student01", UserSession.getInstance().getLogin().getAccount());
    assertEquals("u1001", UserSession.getInstance().getUser().getId());
  }

  @Test
  public void emptyAccountIsRefusedBeforeAnyRequest() {
    AtyLogin activity = start(AtyLogin.class, null);
    activity.findViewById(R.id.btn_login).performClick();

    EditText account = activity.findViewById(R.id.ut_account).findViewById(R.id.et_content);
    assertEquals("请输入账号/账户号", String.valueOf(account.getError()));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
