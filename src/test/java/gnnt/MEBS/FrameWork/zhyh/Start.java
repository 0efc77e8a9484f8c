package gnnt.MEBS.FrameWork.zhyh;

import gnnt.MEBS.AppDriver;
import gnnt.MEBS.FrameWork.zhyh.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -B -q test -Dtest=Start`. Runs the exchange server stand-in and the app from its
 * launcher to the main screen on a phone-sized screen, saving a screenshot of each screen to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() {
        AppDriver app = new AppDriver();
        app.screenshots = true;
        try {
            MainActivity main = app.startToMain();
            System.out.println("Reached " + main.getClass().getSimpleName() + " (quote tab: "
                    + main.rdBtnHq.isChecked() + "); exchange server at " + app.server.baseUrl()
                    + "; screenshots in target/screens/");
        } finally {
            app.close();
        }
    }
}
