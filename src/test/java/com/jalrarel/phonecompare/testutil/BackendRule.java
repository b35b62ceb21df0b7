package com.jalrarel.phonecompare.testutil;

import com.jalrarel.phonecompare.ext.utils.NetworkUtils;

import org.junit.rules.ExternalResource;

import backend.Backend;

/**
 * Starts the stand-in backend on a free loopback port for each test, points the app's backend
 * setting at it, and stops it afterwards: {@code @Rule public BackendRule backend = new BackendRule();}
 * ({@code backend.server.store} holds its data).
 */
public class BackendRule extends ExternalResource {

    public Backend server;
    private String previous;

    @Override
    protected void before() {
        server = Backend.start();
        previous = NetworkUtils.getBackend();
        NetworkUtils.setBackend(server.url());
    }

    @Override
    protected void after() {
        NetworkUtils.setBackend(previous);
        server.stop();
    }
}
