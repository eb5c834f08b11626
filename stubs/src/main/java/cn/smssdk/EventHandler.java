// Stand-in for the Mob SMSSDK (cn.smssdk / com.mob), which no registry serves.
package cn.smssdk;

/** Told the outcome of each SMSSDK request; see the constants in SMSSDK. */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
