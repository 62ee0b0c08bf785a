/*
 * Plugs into Retrofit's adapter lookup. Retrofit asks get() once per service method, and it
 * answers only for Response return types. The adapter it builds turns each Call into its executed
 * Response, so network IOExceptions become unchecked ones.
 */
package com.galvotor.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

// Lets service methods return retrofit2.Response<T>: the call is executed on the calling thread
class SynchronousCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other factories for any other return type.
        if (getRawType(returnType) != Response.class) {
            return null;
        }
        // For Response<ConferenceDto>, bodyType is ConferenceDto, the type Retrofit's converter
        // parses the body into.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);

        return new CallAdapter<Object, Response<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Response<Object> adapt(Call<Object> call) {
                try {
                    return call.execute();
                } catch (IOException e) {
                    // adapt cannot throw checked exceptions, so I/O failures such as no network or
                    // a timeout surface as UncheckedIOException. HTTP error statuses do not throw
                    // and come back inside the Response.
                    throw new UncheckedIOException(e);
                }
            }
        };
    }
}
