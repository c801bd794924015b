#!/usr/bin/env bash
# The README's start command. Starts the backend stand-in (stubs/backend/server.py), then runs the
# app under Robolectric through the device stand-in (stubs/device/.../Device.java), which prints
# the screen in front. Arguments go to the device: [Activity [key=value ...]] [tap:NAME | touch:NAME | type:NAME=TEXT | back ...]
set -euo pipefail
cd "$(dirname "$0")/.."
port="${BACKEND_PORT:-18080}"
bash stubs/backend/run.sh "$port" target/backend
mvn -B -q test -Dtest=Device -Dsurefire.failIfNoSpecifiedTests=false -Dbackend.port="$port" \
    -Ddevice.args="$*" -DtrimStackTrace=false
