package com.belvetec.ang.dto;

/**
 * The kind of a stored server config. The program stores every server as CUSTOM: the server
 * hands the whole v2ray config.
 */
public enum EConfigType {
    CUSTOM
}
