// Stand-in for com.yl.lib.privacy_proxy.PrivacyProxyResolver (PrivacySentry's privacy proxy): ContentResolver
// calls that are recorded and then made.
package com.yl.lib.privacy_proxy;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.yl.lib.sentry.hook.PrivacySentry;

public class PrivacyProxyResolver {
    public static class Proxy {
        public static Uri insert(ContentResolver resolver, Uri uri, ContentValues values) {
            PrivacySentry.Privacy.INSTANCE.record("ContentResolver.insert " + uri);
            return resolver.insert(uri, values);
        }

        public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            PrivacySentry.Privacy.INSTANCE.record("ContentResolver.query " + uri);
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }
}
