#!/usr/bin/env bash
# Starts the backend stand-in in the background unless one already listens on the port.
# Usage: run.sh PORT WORKDIR   (its log goes to WORKDIR/backend.log, its process id to WORKDIR/backend.pid)
set -euo pipefail
port="$1"
work="$2"
mkdir -p "$work"
if ! (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
    nohup python3 "$(dirname "$0")/server.py" "$port" "$work" >>"$work/backend.log" 2>&1 &
    echo $! >"$work/backend.pid"
    for _ in $(seq 1 100); do
        if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
            break
        fi
        sleep 0.1
    done
fi
