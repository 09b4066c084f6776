/*
 * A raw HashMap subclass that adds no members of its own.
 */
package com.selrador.mdm.module.config.view;

import java.util.HashMap;

/**
 * Being raw, its keys and values are plain Objects that readers must cast.
 */
public final class KeyValueMap extends HashMap {
}
