/*
 * Realm migration hook that changes no schema or data for any old-to-new version pair.
 */
package com.zendenor.mall.base.helper;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class RealmMigrationHelper implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
