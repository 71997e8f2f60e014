// Stand-in for the Firebase Remote Config SDK, which can't be had here: nothing is fetched, so the getters
// answer from the in-app defaults XML (or false / 0 / 0.0 / "" for a key absent from it).
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton that parses key/value defaults from an XML resource into a map and answers each typed
 * getter by converting the stored string on every read.
 */
public class FirebaseRemoteConfig
{
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance()
    {
        if(instance == null)
        {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings)
    {
        return new Task<>(true, null);
    }

    // reads <defaultsMap><entry><key/><value/></entry></defaultsMap> from the app's resources
    public Task<Void> setDefaultsAsync(int xmlResId)
    {
        try
        {
            XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResId);
            String tag = null;
            String key = null;
            String value = "";
            for(int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
            {
                if(event == XmlPullParser.START_TAG)
                {
                    tag = parser.getName();
                }
                else if(event == XmlPullParser.TEXT)
                {
                    if("key".equals(tag))
                    {
                        key = parser.getText();
                    }
                    else if("value".equals(tag))
                    {
                        value = parser.getText();
                    }
                }
                else if(event == XmlPullParser.END_TAG)
                {
                    if(parser.getName().equals("entry") && key != null)
                    {
                        defaults.put(key, value);
                        key = null;
                        value = "";
                    }
                    tag = null;
                }
            }
            parser.close();
            return new Task<>(true, null);
        }
        catch(XmlPullParserException | IOException e)
        {
            return new Task<>(false, null);
        }
    }

    // nothing is fetched and nothing new activated
    public Task<Boolean> fetchAndActivate()
    {
        return new Task<>(true, false);
    }

    public String getString(String key)
    {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key)
    {
        // Only "true", in any letter case, gives true here, whereas Firebase Remote Config also
        // reads values such as "1", "yes" or "on" as true.
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key)
    {
        try
        {
            return Long.parseLong(getString(key));
        }
        catch(NumberFormatException e)
        {
            return 0;
        }
    }

    public double getDouble(String key)
    {
        try
        {
            return Double.parseDouble(getString(key));
        }
        catch(NumberFormatException e)
        {
            return 0.0;
        }
    }
}
