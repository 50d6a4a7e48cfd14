package com.vv51.mvbox.repository.entities;

public class SpaceUserRank {
}
