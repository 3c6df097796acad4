// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): modules.conversation.ConversationProvider (the conversation rows and the adapters showing them).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** One list, kept newest first and changed in place; every attached adapter is told of each change. */
public class ConversationProvider implements IConversationProvider {
    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private final List<WeakReference<IConversationAdapter>> adapters = new ArrayList<>();

    @Override
    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    public void attachAdapter(IConversationAdapter adapter) {
        for (WeakReference<IConversationAdapter> ref : adapters) if (ref.get() == adapter) return;
        adapters.add(new WeakReference<>(adapter));
    }

    void setDataSource(List<ConversationInfo> rows) {
        dataSource.clear();
        dataSource.addAll(rows);
        changed();
    }

    /** Replaces the row with the same id, or adds it. */
    void update(ConversationInfo row) {
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).getId().equals(row.getId())) {
                dataSource.remove(i);
                break;
            }
        }
        dataSource.add(row);
        changed();
    }

    void remove(String id) {
        for (Iterator<ConversationInfo> it = dataSource.iterator(); it.hasNext(); ) {
            if (it.next().getId().equals(id)) it.remove();
        }
        changed();
    }

    /** Order of the row's last message in the store, for rows whose last messages share a second. */
    private static long seq(ConversationInfo row) {
        MessageInfo last = row.getLastMessage();
        return last == null || last.getTIMMessage() == null ? 0 : last.getTIMMessage().getStoreMessage().seq;
    }

    private void changed() {
        dataSource.sort((a, b) -> a.getLastMessageTime() != b.getLastMessageTime()
                ? Long.compare(b.getLastMessageTime(), a.getLastMessageTime()) : Long.compare(seq(b), seq(a)));
        for (Iterator<WeakReference<IConversationAdapter>> it = adapters.iterator(); it.hasNext(); ) {
            IConversationAdapter adapter = it.next().get();
            if (adapter == null) it.remove();
            else adapter.notifyDataSetChanged();
        }
    }
}
