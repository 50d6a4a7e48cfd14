package com.vv51.mvbox.repository.entities.http;

/** A red packet returned to a user after the room's red packet ended; parcelled in a list. No caller reads a member of it yet. */
public class RedPacketBackToUser implements java.io.Serializable {
}
