package com.vv51.mvbox.kroom.guest.member;

/** The K-room guest seats' presenter, as the guest seat views are given it. */
public interface ContactTable {
}
