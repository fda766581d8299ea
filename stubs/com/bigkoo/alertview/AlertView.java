// Stand-in for AlertView (com.bigkoo.alertview), not served: an action sheet of items with a cancel line.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists its items at the bottom of the screen under an optional title and message; a tap on an
 * item closes the sheet and reports the item's index, a tap on cancel reports -1.
 */
public class AlertView {

    /**
     * Only ActionSheet is declared and the constructor ignores its style argument, so every view
     * here is a sheet at the bottom of the screen; the library's AlertView also has an Alert
     * style, a box shown in the middle of the screen.
     */
    public enum Style {
        ActionSheet
    }

    private final Dialog dialog;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
        dialog = new Dialog(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (title != null) {
            addLine(sheet, title, Color.GRAY, -2);
        }
        if (msg != null) {
            addLine(sheet, msg, Color.GRAY, -2);
        }
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                addLine(sheet, item, Color.RED, position++);
            }
        }
        if (others != null) {
            for (String item : others) {
                addLine(sheet, item, 0xFF007AFF, position++);
            }
        }
        if (cancel != null) {
            addLine(sheet, cancel, 0xFF007AFF, -1);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Adds one line; a position of -2 is a caption that takes no taps. */
    private void addLine(LinearLayout sheet, String text, int color, final int position) {
        TextView line = new TextView(sheet.getContext());
        line.setText(text);
        line.setTextColor(color);
        line.setGravity(Gravity.CENTER);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == -2 ? 14 : 18);
        int pad = (int) (14 * sheet.getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad, pad, pad);
        if (position != -2) {
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(AlertView.this, position);
                    }
                }
            });
        }
        sheet.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        dialog.show();
    }
}
