// Stand-in for xUtils' DbUpgradeListener (obfuscated as c): told when the stored database version differs
// from the one asked for.
package com.lidroid.xutils;

public interface c {

	void a(a db, int oldVersion, int newVersion);
}
