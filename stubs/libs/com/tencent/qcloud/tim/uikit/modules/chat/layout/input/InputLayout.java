// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.chat.layout.input.InputLayout (the chat's text input and send button).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

/**
 * A "more" button (shown once replaceMoreInput gives it an action), the text box and the send
 * button. Sending builds a text message, asks the interceptor, then hands it to the message
 * handler and empties the box; a refused message stays in the box.
 */
public class InputLayout extends LinearLayout {
    /** Request code of the photo pick started by startSendPhoto. */
    public static final int REQUEST_CODE_PHOTO = 1011;

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface ChatSendInterceptor {
        /** False keeps the message from being sent. */
        boolean isCanSendMessage(MessageInfo messageInfo);
    }

    private final TextView moreButton;
    private final EditText textInput;
    private final Button sendButton;
    private MessageHandler messageHandler;
    private ChatSendInterceptor chatSendInterceptor;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = ScreenUtil.dip2px(context, 8);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(Color.parseColor("#F6F6F6"));

        // Only a text box, a send button and an optional "+" button are built here; TUIKit's input
        // layout also offers voice recording and an emoji panel.
        moreButton = new TextView(context);
        moreButton.setText("+");
        moreButton.setTextSize(24);
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setVisibility(GONE);
        int size = ScreenUtil.dip2px(context, 36);
        addView(moreButton, new LayoutParams(size, size));

        textInput = new EditText(context);
        textInput.setMaxLines(4);
        addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> sendText());
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Gives the "more" button this action in place of the kit's panel. */
    public void replaceMoreInput(View.OnClickListener listener) {
        moreButton.setOnClickListener(listener);
        moreButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /** Lets the user pick an image; the fragment gets it in onActivityResult with REQUEST_CODE_PHOTO. */
    public void startSendPhoto(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    public void setChatSendInterceptor(ChatSendInterceptor interceptor) {
        chatSendInterceptor = interceptor;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        textInput.clearFocus();
    }

    private void sendText() {
        String text = textInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) return;
        MessageInfo msg = MessageInfoUtil.buildTextMessage(text);
        if (chatSendInterceptor != null && !chatSendInterceptor.isCanSendMessage(msg)) return;
        if (messageHandler != null) {
            messageHandler.sendMessage(msg);
            textInput.setText("");
        }
    }
}
