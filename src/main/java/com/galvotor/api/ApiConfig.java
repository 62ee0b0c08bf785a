// PLACEHOLDER (CORE stream): the return type of AppConfig.getApiConfig(), so that the DATA stream compiles.
// The lead drops this file at merge.
package com.galvotor.api;

public class ApiConfig {
}
