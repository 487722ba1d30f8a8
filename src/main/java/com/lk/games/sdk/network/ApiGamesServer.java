/*
 * Four string constants naming the dev, stg, pre and host build environments.
 */
package com.lk.games.sdk.network;

/**
 * 构建环境名，由宿主传给 setBuildEnvironmental
 */
public class ApiGamesServer {
    public static final String DEV = "dev";
    public static final String STG = "stg";
    public static final String PRE = "pre";
    public static final String HOST = "host";
}
