package com.zenvirix.abcchallenge.Utils.Effects.OrangeParticle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs events after a delay, measured in the time passed to update.
 */
public class EventQueue {

    public interface Event {
        void invoke();
    }

    private static class Entry {
        final float time;
        final Event event;

        Entry(float time, Event event) {
            this.time = time;
            this.event = event;
        }
    }

    private final List<Entry> entries_ = new ArrayList<Entry>();
    private final List<Entry> due_ = new ArrayList<Entry>();
    private float time_;

    /**
     * The event fires on the first update that reaches the delay, so a delay of 0 fires on the
     * next update, never inside this call.
     */
    public void addEventFromNow(float delay, Event event) {
        entries_.add(new Entry(time_ + delay, event));
    }

    public void update(float delta) {
        time_ += delta;
        // Due events are taken out first, so an event may add new ones while it runs.
        for (Iterator<Entry> iter = entries_.iterator(); iter.hasNext(); ) {
            Entry entry = iter.next();
            if (entry.time <= time_) {
                due_.add(entry);
                iter.remove();
            }
        }
        for (Entry entry : due_) {
            entry.event.invoke();
        }
        due_.clear();
    }
}
