// The start: boots the app under Robolectric with the host and runs the steps of -Dsteps="a; b; ...",
// printing the front window after each. Steps: tap ID, pick N, back, allow, deny, wait S, reopen,
// shot FILE, send TEXT. Not picked up by a plain `mvn test`; run it as
// mvn -q test -Dtest=Launch -Dsteps="wait 3; tap location_selector"
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void run() throws Exception {
        Host host = new Host();
        host.open();
        System.out.print("> open\n" + host.describe());
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap": host.tap(arg); break;
                case "pick": host.pick(Integer.parseInt(arg)); break;
                case "back": host.back(); break;
                case "allow": host.answer(true); break;
                case "deny": host.answer(false); break;
                case "wait": host.waitSeconds(Double.parseDouble(arg)); break;
                case "reopen": host.reopen(); break;
                case "shot": host.shot(arg); break;
                case "send": System.out.println("tunnel returned: " + host.send(arg)); break;
                case "": continue;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.print("> " + step.trim() + "\n" + host.describe());
        }
    }
}
