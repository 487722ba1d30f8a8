package voice;

import standin.StandIn;

/** Room games: red-envelope rain, questions and voting, the answer game. */
final class Games {
    private Games() {
    }

    static void register(StandIn s) {
    }
}
