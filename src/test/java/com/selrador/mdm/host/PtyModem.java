package com.selrador.mdm.host;

/**
 * A modem on a pty for the radio stand-in, run by python3: it prints its device path on the first
 * line, then each AT command it gets, and answers a query ("?") with queryReply and anything else
 * with reply (an empty reply is a bare OK).
 */
public final class PtyModem {

    private PtyModem() {
    }

    public static String script(String queryReply, String reply) {
        return String.join("\n",
                "import os, pty, tty",
                "m, s = pty.openpty(); tty.setraw(s)",
                "print(os.ttyname(s), flush=True)",
                "buf = b''",
                "def answer(line): return (b'\\r\\n' + line.encode() if line else b'') + b'\\r\\nOK\\r\\n'",
                "while True:",
                "    buf += os.read(m, 1024)",
                "    while b'\\r' in buf:",
                "        cmd, buf = buf.split(b'\\r', 1)",
                "        cmd = cmd.decode().strip()",
                "        if cmd:",
                "            print(cmd, flush=True)",
                "            os.write(m, answer('" + queryReply + "' if cmd.endswith('?') else '" + reply + "'))");
    }
}
