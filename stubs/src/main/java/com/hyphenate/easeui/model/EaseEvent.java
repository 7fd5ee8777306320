/* Stand-in for EaseIMKit's EaseEvent: a named change (of messages, contacts, groups, ...) that screens
 * pass to each other. */
package com.hyphenate.easeui.model;

public class EaseEvent {
    public enum TYPE { MESSAGE, NOTIFY, CONTACT, GROUP, GROUP_LEAVE, CHAT_ROOM, CHAT_ROOM_LEAVE }

    public String event;
    public TYPE type;

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    public boolean isMessageChange() {
        return type == TYPE.MESSAGE;
    }

    public boolean isNotifyChange() {
        return type == TYPE.NOTIFY;
    }

    public boolean isContactChange() {
        return type == TYPE.CONTACT;
    }

    public boolean isGroupChange() {
        return type == TYPE.GROUP;
    }

    public boolean isGroupLeave() {
        return type == TYPE.GROUP_LEAVE;
    }

    public boolean isChatRoomLeave() {
        return type == TYPE.CHAT_ROOM_LEAVE;
    }
}
