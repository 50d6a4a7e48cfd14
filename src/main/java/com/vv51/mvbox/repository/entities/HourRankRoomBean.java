package com.vv51.mvbox.repository.entities;

/** A room's entry of the hourly room ranking (RoomHourRankResult); nothing in the tree reads its fields. */
public class HourRankRoomBean {
}
