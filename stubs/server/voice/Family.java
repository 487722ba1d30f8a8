package voice;

import static voice.Endpoints.store;

import com.google.gson.JsonObject;

import standin.J;
import standin.StandIn;

/** Families (guilds) of the rooms (voice_families, voice_family_members), rankings, tasks and check-in. */
final class Family {
    private Family() {
    }

    static void register(StandIn s) {
    }

    /** The user's family membership (voice_family_members record), or null. */
    static JsonObject membership(String userId) {
        return store.find("voice_family_members", "userId", userId);
    }

    /** The viewer's membership of the room's family as FamilyMemberInfo, or null. */
    static JsonObject memberInfo(JsonObject room, JsonObject viewer) {
        JsonObject family = store.find("voice_families", "roomOwnerId", J.str(room, "createUserId"));
        if (family == null || viewer == null) {
            return null;
        }
        JsonObject m = membership(J.str(viewer, "id"));
        JsonObject info = J.obj("familyId", family.get("id"), "userId", J.str(viewer, "id"), "userRole", 0);
        if (m != null && J.str(m, "familyId").equals(J.str(family, "id"))) {
            info = m.deepCopy();
            info.add("familyId", family.get("id"));
        }
        return info;
    }
}
