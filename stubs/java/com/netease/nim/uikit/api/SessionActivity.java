// Stand-in for the IM SDK's UI kit (com.netease.nim.uikit), which no registry here serves:
// its conversation screen, built in code: a title bar (the peer or team name; a tap on a P2P peer
// goes to the contact listener; a team has an info action for the session listener), the
// session's messages (a tap on one goes to the session listener, on a location opens the map),
// and an input box with location and send buttons. While shown, it is the chatting account.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** View ids for tests and runs: ID_TITLE, ID_INFO (team only), ID_MESSAGES, ID_INPUT, ID_LOCATION, ID_SEND. */
public class SessionActivity extends Activity {
    public static final int ID_TITLE = 1, ID_INFO = 2, ID_MESSAGES = 3, ID_INPUT = 4, ID_LOCATION = 5, ID_SEND = 6;
    private static final Pattern LOCATION = Pattern.compile("^\\[位置\\](.*) \\((-?[\\d.]+),(-?[\\d.]+)\\)$");

    private String sessionId;
    private SessionTypeEnum sessionType;
    private LinearLayout messages;
    private EditText input;
    private final MsgService msgService = NIMClient.getService(MsgService.class);
    private final Observer<List<IMMessage>> receiver = list -> {
        for (IMMessage m : list) {
            if (m.getSessionId().equals(sessionId) && m.getSessionType() == sessionType) addRow(m);
        }
    };

    public static void start(Context context, String sessionId, SessionTypeEnum type) {
        Intent intent = new Intent(context, SessionActivity.class).putExtra("id", sessionId).putExtra("type", type);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra("id");
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        LinearLayout root = box(LinearLayout.VERTICAL);
        LinearLayout bar = box(LinearLayout.HORIZONTAL);
        TextView title = text(ID_TITLE, sessionType == SessionTypeEnum.Team ? teamName() : userName(sessionId));
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        if (sessionType == SessionTypeEnum.Team) {
            bar.addView(click(text(ID_INFO, "群资料"), v -> NimUIKit.sessionListener.onTeamInfoClicked(this, sessionId)));
        } else {
            title.setOnClickListener(v -> NimUIKit.contactEventListener.onItemClick(this, sessionId));
        }
        root.addView(bar);
        ScrollView scroll = new ScrollView(this);
        messages = box(LinearLayout.VERTICAL);
        messages.setId(ID_MESSAGES);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout inputBar = box(LinearLayout.HORIZONTAL);
        input = new EditText(this);
        input.setId(ID_INPUT);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        inputBar.addView(click(button(ID_LOCATION, "位置"), v -> NimUIKit.locationProvider.requestLocation(this,
                (lng, lat, address) -> send(String.format(Locale.ROOT, "[位置]%s (%f,%f)", address, lat, lng)))));
        inputBar.addView(click(button(ID_SEND, "发送"), v -> send(input.getText().toString().trim())));
        root.addView(inputBar);
        setContentView(root);
        for (IMMessage m : msgService.queryMessages(sessionId, sessionType)) addRow(m);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        msgService.setChattingAccount(sessionId, sessionType);
    }

    @Override
    protected void onPause() {
        msgService.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
        super.onDestroy();
    }

    private void send(String text) {
        if (text.isEmpty()) return;
        IMMessage msg = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        msgService.sendMessage(msg, false);
        addRow(msg);
        input.setText("");
    }

    private void addRow(IMMessage msg) {
        Matcher location = LOCATION.matcher(msg.getContent());
        messages.addView(click(text(View.NO_ID, userName(msg.getFromAccount()) + ": " + msg.getContent()), v -> {
            if (location.matches()) {
                NimUIKit.locationProvider.openMap(this, Double.parseDouble(location.group(3)), Double.parseDouble(location.group(2)), location.group(1));
            } else {
                NimUIKit.sessionListener.onAvatarClicked(this, msg);
            }
        }));
    }

    private String userName(String account) {
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return user == null ? account : user.getName();
    }

    private String teamName() {
        Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        return team == null ? sessionId : team.getName();
    }

    private static <V extends View> V click(V view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return view;
    }

    private LinearLayout box(int orientation) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(orientation);
        return box;
    }

    private TextView text(int id, String text) {
        TextView view = new TextView(this);
        view.setId(id);
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    private Button button(int id, String text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        return button;
    }
}
