package cr.collectivetech.cn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cr.collectivetech.cn.card.create.CreateCardActivity;
import cr.collectivetech.cn.data.model.Session;
import cr.collectivetech.cn.injection.Injection;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here (README: mvn test -Dtest=AppStart): the sign-in
 * stand-in stores the session kept in stubs/session.json, the launcher from the manifest starts,
 * and its first screen is left in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String session = new String(Files.readAllBytes(Paths.get("stubs", "session.json")), "UTF-8");
        Injection.provideUserInstance().setSession(new Gson().fromJson(session, Session.class));

        CreateCardActivity activity = Robolectric.buildActivity(CreateCardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
