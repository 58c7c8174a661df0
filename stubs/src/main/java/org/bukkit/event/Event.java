// Stand-in for the Paper API: something that happens on the server and is handed to listeners.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
