package com.elvalio.itelmobiledialer.util;

public interface ChatCallbacks {
}
