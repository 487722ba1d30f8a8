package voice;

import standin.StandIn;

/** Gifts, props and the backpack, the voice shop, rewards and delivery addresses. */
final class Gifts {
    private Gifts() {
    }

    static void register(StandIn s) {
    }
}
