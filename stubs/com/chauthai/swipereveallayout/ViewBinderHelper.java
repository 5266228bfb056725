// Small working replacement for com.chauthai.swipereveallayout.ViewBinderHelper (not served here):
// keeps each row's SwipeRevealLayout by id and, when asked, lets only one be open at a time.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.close();
        layout.onOpen = () -> {
            if (openOnlyOne) {
                for (SwipeRevealLayout other : layouts.values()) {
                    if (other != layout) other.close();
                }
            }
        };
    }
}
