package account;

import standin.StandIn;

/**
 * Stand-in for the account screens' backend (the Me tab, welfare, tasks, guessing, wallet, VIP, prizes,
 * icons, follows, 河豚号, tipsters, anchor tools, invites, mall, settings, QR login): the endpoints those
 * screens call, answered from data/account.json and the shared users.
 */
public class Endpoints implements StandIn.Part {
    @Override
    public void register(StandIn s) {
        AccountSupport.store = s.store();
        Me.register(s);
        Welfare.register(s);
        Guess.register(s);
        Scan.register(s);
        Tasks.register(s);
        Prizes.register(s);
        Profile.register(s);
        Wallet.register(s);
        Cards.register(s);
        Vip.register(s);
        Icons.register(s);
        Follows.register(s);
        King.register(s);
        Invite.register(s);
        Talent.register(s);
        Puffer.register(s);
        Settings.register(s);
    }
}
