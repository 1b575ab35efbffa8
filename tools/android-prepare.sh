#!/usr/bin/env bash
# Runs in generate-sources. Env: TARGET, BASEDIR, FRAMEWORK_RES, EXTRA_R_PACKAGES.
#  1. classes.jar (+ libs/*.jar) of every AAR -> target/classes (main scope) or target/test-classes (test only)
#  2. aapt: R.java for the app, every AAR package and EXTRA_R_PACKAGES -> target/generated-sources/r;
#     resource apk for Robolectric -> target/app.ap_
#  3. gcc: the stand-in stubs/native/cocos2dcpp.c -> target/native/libcocos2dcpp.so
set -euo pipefail
T="${TARGET:?}"; B="${BASEDIR:?}"; FW="${FRAMEWORK_RES:?}"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes" "$T/native"
pkgs=(); res=()
for aar in "$T"/aar/*/*.aar; do
  scope="$(basename "$(dirname "$aar")")"; name="$(basename "$aar" .aar)"
  d="$T/aar-unpacked/$name"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fi
  case "$scope" in test) dest="$T/test-classes";; *) dest="$T/classes";; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$dest" -x 'META-INF/*' 'module-info.class' 2>&1 | grep -v '^caution: excluded' || true; }
  done
  pkg="$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')"
  [ -n "$pkg" ] && [ "$scope" != test ] && pkgs+=("$pkg")
  if [ "$scope" != test ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"
[ -n "${EXTRA_R_PACKAGES:-}" ] && extra="$extra:$EXTRA_R_PACKAGES"
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
gcc -shared -fPIC -o "$T/native/libcocos2dcpp.so" "$B/stubs/native/cocos2dcpp.c"
