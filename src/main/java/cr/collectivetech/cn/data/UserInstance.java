package cr.collectivetech.cn.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import cr.collectivetech.cn.data.model.Child;
import cr.collectivetech.cn.data.model.Parent;
import cr.collectivetech.cn.data.model.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in session (token, parent and children), kept as Gson JSON in SharedPreferences.
 */
public class UserInstance {

    private static final String PREFERENCES = "user_instance";
    private static final String KEY_SESSION = "session";

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    public UserInstance(@NonNull Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Nullable
    private Session getSession() {
        return mGson.fromJson(mPreferences.getString(KEY_SESSION, null), Session.class);
    }

    public void setSession(@Nullable Session session) {
        mPreferences.edit().putString(KEY_SESSION, session == null ? null : mGson.toJson(session)).apply();
    }

    /**
     * Empty when nobody is signed in.
     */
    @NonNull
    public List<Child> getChildren() {
        Session session = getSession();
        if (session == null || session.getChildren() == null) {
            return new ArrayList<>();
        }
        return session.getChildren();
    }

    /**
     * Replaces the session's child that has the same id.
     */
    public void updateChild(@NonNull Child child) {
        Session session = getSession();
        List<Child> children = getChildren();
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).getId().equals(child.getId())) {
                children.set(i, child);
            }
        }
        session.setChildren(children);
        setSession(session);
    }

    @Nullable
    public Parent getParent() {
        Session session = getSession();
        return session == null ? null : session.getParent();
    }

    public void setParent(@NonNull Parent parent) {
        Session session = getSession();
        session.setParent(parent);
        setSession(session);
    }
}
