package com.norrovex.tube2019.model;

import java.util.List;

import unnamed.qh0;

public final class Converters$Companion$toInstant$1 extends qh0<List<? extends EpisodeModel>> {
   Converters$Companion$toInstant$1() {
   }
}
