/*
 * The answer to POST sns_endpoints; only arn is read.
 */
package com.galvotor.api.dto;

public class SnsEndpointDTO {
    public String arn;
}
