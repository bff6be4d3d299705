#!/usr/bin/env bash
# Makes R.java for the app and its libraries, and the resource apk that Robolectric loads, with Debian's aapt.
# Usage: aapt.sh PLATFORM_APK GEN_DIR APK EXTRA_PACKAGES  (run from the project root by Maven)
set -euo pipefail
cd "$(dirname "$0")/.."
platform=$1 gen=$2 apk=$3 packages=$4
mkdir -p "$gen" "$(dirname "$apk")" src/main/assets
res=(-S src/main/res)
for d in "${AAR_DIR:-target/aar}"/*.aar.d; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$platform" --extra-packages "$packages" -F "$apk"
