// PLACEHOLDER (CORE stream): only the members of the CORE <-> DATA contract, so that the DATA stream compiles.
// The lead drops this file at merge.
package com.galvotor.config;

import com.galvotor.api.ApiConfig;
import com.galvotor.db.DbHelper;

public class AppConfig {

    public ApiConfig getApiConfig() {
        return null;
    }

    public DbHelper getDbHelper() {
        return null;
    }
}
