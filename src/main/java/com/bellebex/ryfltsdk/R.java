package com.bellebex.ryfltsdk;

public final class R {
    private R() {}
}
