package com.meldetor.etommer;

public final class Constants {
}
