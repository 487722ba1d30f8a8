package room;

import standin.StandIn;

/**
 * Stand-in for the app backend's endpoints of the room part's jobs: the live tab (J15), the fans club
 * and guard (J22), the intimacy group (J23), room ranks and the anchor's plans (J24), connecting the mic
 * (J25), the room's games (J27), following an anchor (J32), the anchor's box room (J33) and publishing a
 * tipster plan (J14). Data: data/room.json.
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
