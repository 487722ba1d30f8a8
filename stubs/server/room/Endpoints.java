package room;

import standin.StandIn;

/**
 * Stand-in for the app backend's endpoints of the room part: the live tab, the fans club
 * and guard, the intimacy group, room ranks and the anchor's plans, connecting the mic,
 * the room's games, following an anchor, the anchor's box room and publishing a
 * tipster plan. Data: data/room.json.
 */
public class Endpoints implements StandIn.Part {

    @Override
    public void register(StandIn s) {
        LiveTab.register(s);
        Fans.register(s);
        Anchors.register(s);
        Mic.register(s);
        Plans.register(s);
        Box.register(s);
    }
}
