// Stand-in for commons-lang3 as relocated in the 1.7.10 server jar (not the real server): hands on to commons-lang3.
package net.minecraft.util.org.apache.commons.lang3.time;

public class DurationFormatUtils extends org.apache.commons.lang3.time.DurationFormatUtils {
}
