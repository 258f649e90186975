package zalrovan.muslim;

import android.app.Application;

import zalrovan.muslim.common.DataBaseManager;

/**
 * The manifest's application. Holds the hadith database, which is built from assets/hadith.sql on
 * first open.
 */
public class MainApplication extends Application {

    private static MainApplication instance;
    private DataBaseManager hadithDatabaseHelper;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public DataBaseManager getHadithDatabaseHelper() {
        if (hadithDatabaseHelper == null) {
            hadithDatabaseHelper = new DataBaseManager(this, "hadith.db");
        }
        return hadithDatabaseHelper;
    }
}
