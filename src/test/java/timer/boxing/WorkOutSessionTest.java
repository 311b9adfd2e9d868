/*
 * Drives WorkOutSession through whole workouts by calling tick once per simulated second. Each
 * test then checks the phase flags, remaining seconds, round number and the order of listener
 * events. start builds the profile, attaches a recording listener and starts the session.
 */
package timer.boxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The phases that a workout goes through, one tick a second. */
public class WorkOutSessionTest {

    /**
     * The listener in start fills this list. JUnit builds a new instance for each test method, so
     * every test sees only its own events.
     */
    private final List<String> events = new ArrayList<>();

    private WorkOutSession start(int rounds, int roundSeconds, int breakSeconds, int prepareSeconds, int warningSeconds,
                                 boolean unlimited) {
        TimerProfile profile = new TimerProfile();
        profile.setNumberOfRounds(rounds);
        profile.setRoundSeconds(roundSeconds);
        profile.setBreakSeconds(breakSeconds);
        profile.setPrepareSeconds(prepareSeconds);
        profile.setWarningSeconds(warningSeconds);
        profile.setUnlimitedRounds(unlimited);
        WorkOutSession session = new WorkOutSession(profile);
        // The listener is attached before startWorkOut so the events raised by starting, such as
        // "prepare" or "round 1", are recorded too.
        session.setListener(new WorkOutListener() {
            @Override public void onPrepareStart() { events.add("prepare"); }
            @Override public void onBreakStart() { events.add("break"); }
            @Override public void onNewRound(int round) { events.add("round " + round); }
            @Override public void onWarningStart() { events.add("warning"); }
            @Override public void onWorkOutFinished() { events.add("finished"); }
        });
        session.startWorkOut();
        return session;
    }

    private static void tick(WorkOutSession session, int times) {
        for (int i = 0; i < times; i++) session.tick();
    }

    @Test
    public void prepareThenRoundsWithOneWarningEachAndBreaksUntilTheLastRoundFinishes() {
        // These are 2 rounds of 4 s, a 2 s break, 2 s of prepare and a warning at 2 s left.
        // Prepare lasts 2 ticks at round 0, then round 1 opens at 4 s and warns 2 ticks later.
        WorkOutSession session = start(2, 4, 2, 2, 2, false);
        assertTrue(session.isPreparing());
        assertEquals(2, session.getSeconds());
        assertEquals(0, session.getRound());

        tick(session, 2);
        assertFalse(session.isPreparing());
        assertEquals(1, session.getRound());
        assertEquals(4, session.getSeconds());
        tick(session, 2);
        assertTrue(session.isInWarning());
        tick(session, 2);
        assertTrue(session.isOnBreak());
        assertFalse(session.isInWarning());
        assertEquals(2, session.getSeconds());
        // 2 break ticks start round 2, and its 4 ticks end the workout, which sets the round back
        // to 0.
        tick(session, 2 + 4);

        assertEquals(List.of("prepare", "round 1", "warning", "break", "round 2", "warning", "finished"), events);
        assertEquals(0, session.getRound());
        assertFalse(session.isOnBreak());
        assertFalse(session.isInWarning());
    }

    @Test
    public void withoutPrepareTheFirstRoundStartsAtOnceAndAZeroWarningNeverFires() {
        // With prepare at 0, round 1 is already running before any tick. A warning of 0 raises no
        // event.
        WorkOutSession session = start(1, 3, 1, 0, 0, false);
        assertFalse(session.isPreparing());
        assertEquals(1, session.getRound());
        assertEquals(3, session.getSeconds());
        tick(session, 3);
        assertEquals(List.of("round 1", "finished"), events);
    }

    @Test
    public void aZeroBreakGoesOnToTheNextRound() {
        WorkOutSession session = start(2, 2, 0, 0, 0, false);
        // The count gives the zero-second break one tick: 2 for round 1, 1 in which "break" is
        // still reported, and 2 for round 2.
        tick(session, 2 + 1 + 2);
        assertEquals(List.of("round 1", "break", "round 2", "finished"), events);
    }

    @Test
    public void unlimitedRoundsNeverFinish() {
        WorkOutSession session = start(1, 2, 1, 0, 0, true);
        tick(session, 30);
        assertFalse(events.contains("finished"));
        // Each cycle is 2 round ticks plus 1 break tick, so 30 ticks make 10 cycles and leave
        // round 11 just started.
        assertEquals(11, session.getRound());
    }

    @Test
    public void resetRestartsOnlyTheCurrentPhase() {
        WorkOutSession session = start(2, 5, 3, 4, 2, false);
        tick(session, 1);
        session.resetRound();
        assertTrue(session.isPreparing());
        assertEquals(4, session.getSeconds());

        tick(session, 4 + 3);
        assertTrue(session.isInWarning());
        // 4 prepare ticks and 3 ticks of the 5 s round leave 2 s, inside the warning. The reset
        // restores 5 s in the same round, so 3 more ticks warn again.
        session.resetRound();
        assertFalse(session.isInWarning());
        assertEquals(5, session.getSeconds());
        assertEquals(1, session.getRound());
        tick(session, 3);
        assertEquals(List.of("prepare", "round 1", "warning", "warning"), events);

        // 2 ticks end round 1 and 1 tick enters the 3 s break. The reset restores 3 s without
        // moving on to round 2.
        tick(session, 2 + 1);
        session.resetRound();
        assertTrue(session.isOnBreak());
        assertEquals(3, session.getSeconds());
        assertEquals(1, session.getRound());
    }
}
