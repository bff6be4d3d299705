#!/bin/sh
# Makes the backend stand-in's self-signed TLS certificate, for every host of stubs/server/hosts
# plus localhost and 127.0.0.1, into DIR/server.p12, and a trust store DIR/truststore.p12 that
# holds only that certificate (both with password changeit). Usage: make-cert.sh DIR
set -e
dir=${1:?usage: make-cert.sh DIR}
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$dir"
if [ -f "$dir/server.p12" ] && [ -f "$dir/truststore.p12" ] && [ "$dir/server.p12" -nt "$here/hosts" ]; then
    exit 0
fi
san="ip:127.0.0.1"
for name in $(sed -e 's/#.*//' "$here/hosts" | tr -s ' \t' '\n' | grep -v '^127\.0\.0\.1$' | sort -u); do
    san="$san,dns:$name"
done
rm -f "$dir/server.p12" "$dir/truststore.p12" "$dir/server.crt"
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost" \
    -ext "SAN=$san" -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias backend -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.crt"
keytool -importcert -noprompt -alias backend -file "$dir/server.crt" -keystore "$dir/truststore.p12" \
    -storetype PKCS12 -storepass changeit
